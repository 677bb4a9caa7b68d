// Stand-ins for the ad service's full-screen callback and errors (ads are not rebuilt).
package x3

/** Full-screen content callback: a() dismissed, b(error) failed to show, c() shown. */
abstract class j_2 {
    open fun a() {}
    open fun b(adError: a_2) {}
    open fun c() {}
}

/** An ad error. */
open class a_2(@JvmField val b: String)

/** An ad load error. */
class k_2(message: String) : a_2(message)
