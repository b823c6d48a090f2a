package app.burst;

import com.library.ad.IndexedSupplier;

/**
 * Abstract and never instantiated; it only holds the shared lazy binary.
 */
public abstract class GifsicleHolder {

    /**
     * The gifsicle binary (libgifsicle.so in the native library folder), looked up on first use.
     */
    public static final kotlin.Lazy binary = kotlin.LazyKt.lazy(new IndexedSupplier(17));

}
