package app.montage

import y7.v_2
import y7.w_2

/**
 * Throws unless target is a w_2 and H() returns a Boolean; result unused.
 */
inline suspend fun AppBoolTask (target: v_2) {
    (target as w_2).H() as Boolean
}
