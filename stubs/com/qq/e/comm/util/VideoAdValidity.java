// Stand-in for the GDT ad SDK (an ad service, not rebuilt): every cached video counts as valid.
package com.qq.e.comm.util;

public enum VideoAdValidity {
    /**
     * Only VALID here; the real enum has more.
     */
    VALID
}
