/*
 * Sorts Media items newest date first, because the second argument's date is compared against the
 * first's.
 */
package m.mifan.acase.icatch

import m.mifan.acase.core.Media

class MediaDateComparator<T> : Comparator<T> {
    /**
     * compareValues ranks null lowest, so with the arguments swapped, items with a null date sort
     * last.
     */
    override fun compare(o1: T, o2: T): Int =
        compareValues((o2 as Media).date, (o1 as Media).date)

}
