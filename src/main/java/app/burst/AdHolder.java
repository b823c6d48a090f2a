package app.burst;

import com.library.ad.IndexedSupplier;

public abstract class AdHolder {

    /**
     * Lazily created holder built from supplier index 17.
     */
    public static final kotlin.Lazy adLazy = kotlin.LazyKt.lazy(new IndexedSupplier(17));

}
