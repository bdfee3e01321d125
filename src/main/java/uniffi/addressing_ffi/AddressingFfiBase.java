/*
 * Declares an empty abstract base class with no members of its own.
 */
package uniffi.addressing_ffi;

public abstract class AddressingFfiBase {}
