/*
 * An unchecked exception with an optional message, built on RuntimeException.
 */
package stdlib

class ProgramException : RuntimeException {

    constructor() : super()

    constructor(message: String) : super(message)

}
