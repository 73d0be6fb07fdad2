/*
 * An empty public interface; it declares no methods or constants.
 */
package com.mivorio.dev337735.app660536;

public interface BaseProvider {
}
