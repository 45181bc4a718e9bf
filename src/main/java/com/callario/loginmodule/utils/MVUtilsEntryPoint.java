/*
 * Declares one accessor that hands callers an MVUtils instance.
 */
package com.callario.loginmodule.utils;

public interface MVUtilsEntryPoint {
    MVUtils getMVUtils();
}
