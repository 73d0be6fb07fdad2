/*
 * Holds one AppServices, created when Holder is first used.
 */
package com.mivorio.dev337735.app660536;

final class AppServices {
    static final class Holder {
        static final AppServices INSTANCE = new AppServices();
    }
}
