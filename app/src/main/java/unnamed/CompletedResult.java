/*
 * Immutable value holding a continuation's result together with an optional cancel handler,
 * cancellation callback, idempotentResume object and cancellation cause. The masked constructor
 * and copy build instances with selected fields cleared or carried over, and the five-argument
 * constructor at the end stores all of them. Equality and hashing use all five fields, so
 * instances with equal contents are interchangeable as keys.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancelHandler;

public final class CompletedResult {
    public final Object idempotentResume;
    public final Throwable cancelCause;
    public final Object result;
    public final CancelHandler cancelHandler;
    public final Function3 onCancellation;

    /**
     * Bits of mask clear fields: 2 drops cancelHandler, 4 drops onCancellation, 16 drops cancelCause.
     * idempotentResume is always null. Example: mask = 22 (2|4|16) keeps only result.
     */
    public CompletedResult(Object result, CancelHandler cancelHandler, Function3 onCancellation, Throwable cancelCause, int mask) {
        this(result, (mask & 2) != 0 ? null : cancelHandler, (mask & 4) != 0 ? null : onCancellation, null, (mask & 16) != 0 ? null : cancelCause);
    }

    /**
     * Here the bits work the other way. Bit 2 keeps the source's cancelHandler and bit 16 keeps
     * its cancelCause, while a clear bit takes the argument instead. result, onCancellation and
     * idempotentResume always come from source. Example: mask = 2 replaces only the cause.
     */
    public static CompletedResult copy(CompletedResult source, CancelHandler cancelHandler, Throwable cancelCause, int mask) {
        Object obj = source.result;
        // Example: mask = 18 keeps both the source's handler and cause, giving a copy equal to
        // source.
        if ((mask & 2) != 0) {
            cancelHandler = source.cancelHandler;
        }
        Function3 onCancellation = source.onCancellation;
        Object obj2 = source.idempotentResume;
        if ((mask & 16) != 0) {
            cancelCause = source.cancelCause;
        }
        // The source is left untouched; every field is final, so any change means a new object.
        return new CompletedResult(obj, cancelHandler, onCancellation, obj2, cancelCause);
    }

    @Override 
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompletedResult)) {
            return false;
        }
        CompletedResult other = (CompletedResult) obj;
        // All five fields use null-safe equality, so two nulls match and a null never equals a
        // non-null value.
        if (!Intrinsics.areEqual(this.result, other.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cancelHandler, other.cancelHandler)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onCancellation, other.onCancellation)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.idempotentResume, other.idempotentResume)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cancelCause, other.cancelCause)) {
            return false;
        }
        return true;
    }

    @Override 
    public final int hashCode() {
        Object obj = this.result;
        // Folds result, cancelHandler, onCancellation, idempotentResume and cancelCause in that
        // order with multiplier 31, counting null as 0; e.g. only result set with hash 1 gives
        // 31^4 = 923521, and all null gives 0.
        int i = 0;
        int resultHash = (obj == null ? 0 : obj.hashCode()) * 31;
        CancelHandler handler = this.cancelHandler;
        int handlerHash = (resultHash + (handler == null ? 0 : handler.hashCode())) * 31;
        Function3 cancellation = this.onCancellation;
        int cancellationHash = (handlerHash + (cancellation == null ? 0 : cancellation.hashCode())) * 31;
        Object obj2 = this.idempotentResume;
        int resumeHash = (cancellationHash + (obj2 == null ? 0 : obj2.hashCode())) * 31;
        Throwable th = this.cancelCause;
        if (th != null) {
            i = th.hashCode();
        }
        return resumeHash + i;
    }

    @Override
    public final String toString() {
        // Prints every field, with nulls shown as null, under the label CompletedContinuation.
        return "CompletedContinuation(result=" + this.result + ", cancelHandler=" + this.cancelHandler + ", onCancellation=" + this.onCancellation + ", idempotentResume=" + this.idempotentResume + ", cancelCause=" + this.cancelCause + ")";
    }
    /**
     * Stores all five values as given; this is the only constructor that accepts idempotentResume.
     */
    public CompletedResult(Object result, CancelHandler cancelHandler, Function3 onCancellation, Object idempotentResume, Throwable cancelCause) {
        this.result = result;
        this.cancelHandler = cancelHandler;
        this.onCancellation = onCancellation;
        this.idempotentResume = idempotentResume;
        this.cancelCause = cancelCause;
    }}
