/*
 * Models password validation failures as one interface type with six nested variants. TooShort and
 * TooLong carry the length limit that was broken. ContainsSpace, MissingLetter, MissingNumber and
 * MissingSpecial hold no data and are each used through a single shared INSTANCE. Callers can hold
 * any failure as PasswordValidationError and branch on the concrete class. Value equality lets two
 * separately built TooShort(8) errors compare equal, while each singleton is equal only to
 * instances of its own class.
 */
package com.yy.myuko.shared.domain.auth.error;

/**
 * 密码验证错误（sealed 类型系统）。
 */
public interface PasswordValidationError {

    /**
     * 密码过短（< minLength）。
     */
    @androidx.compose.runtime.internal.StabilityInferred(parameters = 1)
    public static final class TooShort implements com.yy.myuko.shared.domain.auth.error.PasswordValidationError {
        /**
         * Holds only the limit; the rejected password's own length is not kept in this object.
         */
        private final int minLength;
        
        public TooShort(int minLength) {
            super();
            this.minLength = minLength;
        }
        
        public final int getMinLength() {
            return minLength;
        }
        
        @java.lang.Override()
        public boolean equals(@org.jetbrains.annotations.Nullable()
        java.lang.Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PasswordValidationError.TooShort)) {
                return false;
            }
            PasswordValidationError.TooShort ts = (PasswordValidationError.TooShort) other;
            // Equality rests on minLength alone, so TooShort(8) equals any other TooShort(8).
            return minLength == ts.minLength;
        }
        
        @java.lang.Override()
        public int hashCode() {
            // Integer.hashCode returns the value itself, so TooShort(8) hashes to 8, consistent
            // with equals.
            return Integer.hashCode(minLength);
        }
        
        @java.lang.Override()
        @org.jetbrains.annotations.NotNull()
        public java.lang.String toString() {
            return "TooShort(minLength=" + minLength + ")";
        }
    }
    
    /**
     * 密码过长（> maxLength）。
     */
    @androidx.compose.runtime.internal.StabilityInferred(parameters = 1)
    public static final class TooLong implements com.yy.myuko.shared.domain.auth.error.PasswordValidationError {
        /**
         * Holds only the upper limit; the rejected password's own length is not kept in this
         * object.
         */
        private final int maxLength;
        
        public TooLong(int maxLength) {
            super();
            this.maxLength = maxLength;
        }
        
        public final int getMaxLength() {
            return maxLength;
        }
        
        @java.lang.Override()
        public boolean equals(@org.jetbrains.annotations.Nullable()
        java.lang.Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PasswordValidationError.TooLong)) {
                return false;
            }
            PasswordValidationError.TooLong tl = (PasswordValidationError.TooLong) other;
            // Equality rests on maxLength alone; TooLong(8) is never equal to TooShort(8), because
            // the class check runs first.
            return maxLength == tl.maxLength;
        }
        
        @java.lang.Override()
        public int hashCode() {
            // TooLong(8) also hashes to 8, the same as TooShort(8), which is allowed since equal
            // hashes need not mean equal objects.
            return Integer.hashCode(maxLength);
        }
        
        @java.lang.Override()
        @org.jetbrains.annotations.NotNull()
        public java.lang.String toString() {
            return "TooLong(maxLength=" + maxLength + ")";
        }
    }
    
    /**
     * 包含空格。
     */
    @androidx.compose.runtime.internal.StabilityInferred(parameters = 1)
    public static final class ContainsSpace implements com.yy.myuko.shared.domain.auth.error.PasswordValidationError {
        /**
         * Stateless variant, so one shared INSTANCE serves every use, and the private constructor
         * keeps other code from creating more.
         */
        @org.jetbrains.annotations.NotNull()
        public static final com.yy.myuko.shared.domain.auth.error.PasswordValidationError.ContainsSpace INSTANCE = new ContainsSpace();
        
        private ContainsSpace() {
            super();
        }
        
        @java.lang.Override()
        public boolean equals(@org.jetbrains.annotations.Nullable()
        java.lang.Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PasswordValidationError.ContainsSpace)) {
                return false;
            }
            // With no fields to compare, any ContainsSpace counts as equal.
            return true;
        }
        
        @java.lang.Override()
        public int hashCode() {
            // A fixed constant is enough because all equal instances must share one hash, and this
            // class has no state to mix in.
            return -622791068;
        }
        
        @java.lang.Override()
        @org.jetbrains.annotations.NotNull()
        public java.lang.String toString() {
            return "ContainsSpace";
        }
    }
    
    /**
     * 缺少字母。
     */
    @androidx.compose.runtime.internal.StabilityInferred(parameters = 1)
    public static final class MissingLetter implements com.yy.myuko.shared.domain.auth.error.PasswordValidationError {
        /**
         * Stateless variant reached only through this shared INSTANCE.
         */
        @org.jetbrains.annotations.NotNull()
        public static final com.yy.myuko.shared.domain.auth.error.PasswordValidationError.MissingLetter INSTANCE = new MissingLetter();
        
        private MissingLetter() {
            super();
        }
        
        @java.lang.Override()
        public boolean equals(@org.jetbrains.annotations.Nullable()
        java.lang.Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PasswordValidationError.MissingLetter)) {
                return false;
            }
            // With no fields, any MissingLetter counts as equal.
            return true;
        }
        
        @java.lang.Override()
        public int hashCode() {
            // Fixed constant, the same for every instance, so hashing stays consistent with
            // equals.
            return -407642775;
        }
        
        @java.lang.Override()
        @org.jetbrains.annotations.NotNull()
        public java.lang.String toString() {
            return "MissingLetter";
        }
    }
    
    /**
     * 缺少数字。
     */
    @androidx.compose.runtime.internal.StabilityInferred(parameters = 1)
    public static final class MissingNumber implements com.yy.myuko.shared.domain.auth.error.PasswordValidationError {
        /**
         * Stateless variant reached only through this shared INSTANCE.
         */
        @org.jetbrains.annotations.NotNull()
        public static final com.yy.myuko.shared.domain.auth.error.PasswordValidationError.MissingNumber INSTANCE = new MissingNumber();
        
        private MissingNumber() {
            super();
        }
        
        @java.lang.Override()
        public boolean equals(@org.jetbrains.annotations.Nullable()
        java.lang.Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PasswordValidationError.MissingNumber)) {
                return false;
            }
            // With no fields, any MissingNumber counts as equal.
            return true;
        }
        
        @java.lang.Override()
        public int hashCode() {
            // Fixed constant, the same for every instance, so hashing stays consistent with
            // equals.
            return -335833972;
        }
        
        @java.lang.Override()
        @org.jetbrains.annotations.NotNull()
        public java.lang.String toString() {
            return "MissingNumber";
        }
    }
    
    /**
     * 缺少特殊字符。
     */
    @androidx.compose.runtime.internal.StabilityInferred(parameters = 1)
    public static final class MissingSpecial implements com.yy.myuko.shared.domain.auth.error.PasswordValidationError {
        /**
         * Stateless variant reached only through this shared INSTANCE.
         */
        @org.jetbrains.annotations.NotNull()
        public static final com.yy.myuko.shared.domain.auth.error.PasswordValidationError.MissingSpecial INSTANCE = new MissingSpecial();
        
        private MissingSpecial() {
            super();
        }
        
        @java.lang.Override()
        public boolean equals(@org.jetbrains.annotations.Nullable()
        java.lang.Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PasswordValidationError.MissingSpecial)) {
                return false;
            }
            // With no fields, any MissingSpecial counts as equal.
            return true;
        }
        
        @java.lang.Override()
        public int hashCode() {
            // Fixed constant, the same for every instance, so hashing stays consistent with
            // equals.
            return -1828868138;
        }
        
        @java.lang.Override()
        @org.jetbrains.annotations.NotNull()
        public java.lang.String toString() {
            return "MissingSpecial";
        }
    }
}
