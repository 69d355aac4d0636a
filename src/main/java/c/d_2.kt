/*
 * Unchecked exception with an optional message, passed straight to RuntimeException.
 */
package c

class d_2 : RuntimeException {
    constructor() : super()

    constructor(message: String) : super(message)
}
