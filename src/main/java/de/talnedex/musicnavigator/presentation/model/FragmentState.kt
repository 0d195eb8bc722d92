package de.talnedex.musicnavigator.presentation.model

//Actually just used for ranking in backstack
enum class FragmentState {
    ROOT, //first and The Only One Level Above MainFragments
    BACKGROUND, //fragment which shall be kept in the stack
    BROWSE_CURRENT, //fallback fragment which comes to top after a fragment is closed
    BROWSE_HIDDEN, //fragment which is BROWSE_CURRENT but shall be hidden for a while because a navigation to another menu runs
    BROWSE_FOLDED, //next fragment which should be scrolled on top (after removing of BROWSE_CURRENT or after reset of a sub menu fragment)
    BROWSE_OPEN, //current fragment which is not BROWSE_CURRENT and has not come to the stack by a reset of the sub menu
    BROWSE_STACKED; //fragment which comes to stack by a reset of the sub menu

    /**
     * Values are spaced by ten and rise in stack order, ROOT lowest, so states can be ranked by
     * comparing numbers.
     */
    val intValue: Int
        get() {
            return when(this){
                ROOT -> 0
                BACKGROUND -> 10
                BROWSE_CURRENT -> 20
                BROWSE_HIDDEN -> 30
                BROWSE_FOLDED -> 40
                BROWSE_OPEN -> 50
                BROWSE_STACKED -> 60
            }
        }

    companion object{
        /**
         * Inverse of intValue; only the exact multiples 0 to 60 are accepted, so 15 throws rather
         * than rounding.
         */
        fun get(value: Int): FragmentState {
            return when(value){
                0 -> ROOT
                10 -> BACKGROUND
                20 -> BROWSE_CURRENT
                30 -> BROWSE_HIDDEN
                40 -> BROWSE_FOLDED
                50 -> BROWSE_OPEN
                60 -> BROWSE_STACKED
                else -> throw IllegalArgumentException("No state matching value $value!!")
            }
        }
    }
}
