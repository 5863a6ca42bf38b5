/*
 * An empty final class with no fields, methods or state.
 */
package com.talravex.app;

public final class TalraVexApplication_ComponentTreeDeps {
}
