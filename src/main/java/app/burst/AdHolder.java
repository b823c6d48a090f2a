package app.burst;

import H3.l_2;

import com.library.ad.IndexedSupplier;

public abstract class AdHolder {

    /**
     * Lazily created holder built from supplier index 17.
     */
    public static final l_2 adLazy = N4.b_2.t(new IndexedSupplier(17));

}
