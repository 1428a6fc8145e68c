// Stand-in for DataFixerUpper (com.mojang.serialization.DataResult): only what configapi calls.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DataResult<R> {
    private final R value;
    private final Supplier<String> errorMessage;

    private DataResult(R value, Supplier<String> errorMessage) {
        this.value = value;
        this.errorMessage = errorMessage;
    }

    public static <R> DataResult<R> success(R value) {
        return new DataResult<>(value, null);
    }

    /**
     * An error here carries only its message, while DataFixerUpper's error can also hold a partial
     * result and a lifecycle, which its map and flatMap keep.
     */
    public static <R> DataResult<R> error(Supplier<String> message) {
        return new DataResult<>(null, message);
    }

    public Optional<R> result() {
        return this.errorMessage == null ? Optional.ofNullable(this.value) : Optional.empty();
    }

    public Optional<Error<R>> error() {
        return this.errorMessage == null ? Optional.empty() : Optional.of(new Error<>(this.errorMessage));
    }

    public boolean isSuccess() {
        return this.errorMessage == null;
    }

    public boolean isError() {
        return this.errorMessage != null;
    }

    public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
        return this.isSuccess() ? success(function.apply(this.value)) : error(this.errorMessage);
    }

    public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> function) {
        return this.isSuccess() ? function.apply(this.value) : error(this.errorMessage);
    }

    public R getOrThrow() {
        if (this.isError()) {
            throw new IllegalStateException(this.errorMessage.get());
        }
        return this.value;
    }

    @Override
    public String toString() {
        return this.isSuccess() ? "DataResult.Success[" + this.value + "]" : "DataResult.Error['" + this.errorMessage.get() + "']";
    }

    public record Error<R>(Supplier<String> messageSupplier) {
        public String message() {
            return this.messageSupplier.get();
        }
    }
}
