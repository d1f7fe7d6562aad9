package com.vallelor.xigncode;

// Own binder interface of XigncodeService: answers whether Magisk is present.
interface IIsolatedService {
    boolean isMagiskPresent();
}
