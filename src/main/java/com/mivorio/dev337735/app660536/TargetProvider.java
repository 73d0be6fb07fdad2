/*
 * Adds no members of its own to BaseProvider; only the type differs.
 */
package com.mivorio.dev337735.app660536;

public interface TargetProvider extends BaseProvider {
}
