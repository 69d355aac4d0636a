/*
 * Subclass of a_2 fixed to a step of 1, whose equality and hash treat every instance with a()
 * above b() as one value.
 */
package c.d

public class c_2(start: Int, endInclusive: Int) : a_2(start, endInclusive, 1) {

    override fun d(): Boolean = this.a() > this.b()

    override fun equals(other: Any?): Boolean {
        return other is c_2 && (d() && other.d() || 
                a() == other.a() && b() == other.b())
    }

    override fun hashCode(): Int {
        // Every such instance hashes to -1, which keeps hashing consistent with equals; otherwise
        // a() of 2 and b() of 5 give 31*2+5 = 67.
        return if (d()) -1 else (31 * a() + b())
    }

    override fun toString(): String = "${a()}..${b()}"

    companion object {
        /** An empty range of values of type Int. */
        private val c_5: c_2 = c_2(1, 0)

        fun a(): c_2 = c_5
    }
}
