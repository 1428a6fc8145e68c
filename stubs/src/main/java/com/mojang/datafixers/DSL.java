// Stand-in for DataFixerUpper (com.mojang.datafixers.DSL): only what configapi calls.
package com.mojang.datafixers;

public interface DSL {
    interface TypeReference {
        String typeName();
    }
}
