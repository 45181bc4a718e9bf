/*
 * Pairs an integer key with a text value, compared by reference.
 */
package m.mifan.acase.core

class WorkMode(val key:Int = -1, val value:String = "") {

    override fun toString(): String {
        return "WorkMode(key=$key,value=$value)"
    }
}
