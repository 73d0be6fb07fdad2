/*
 * Stand-in for the ad service's settings: where on a screen an ad goes.
 */
package com.mivorio.dev337735.app660536;

final class AdSettings {
    enum Placement {
        CONTENT
    }
}
