/*
 * Holds one AppState, created when Holder is first used.
 */
package com.mivorio.dev337735.app660536;

final class AppState {
    static final class Holder {
        static final AppState INSTANCE = new AppState();
    }
}
