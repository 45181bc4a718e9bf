/*
 * Empty final class with no members, state or behaviour.
 */
package com.callario;

public final class BaseApplication_ComponentTreeDeps {
}
