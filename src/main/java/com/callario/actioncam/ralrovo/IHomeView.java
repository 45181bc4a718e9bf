/*
 * Declares an interface with no members, so implementing it requires no methods.
 */
package com.callario.actioncam.ralrovo;

public interface IHomeView {
}
