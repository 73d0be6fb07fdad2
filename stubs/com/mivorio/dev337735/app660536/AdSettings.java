package com.mivorio.dev337735.app660536;

/**
 * Stand-in for the ad service's settings: where on a screen an ad goes.
 */
final class AdSettings {
    enum Placement {
        CONTENT
    }
}
