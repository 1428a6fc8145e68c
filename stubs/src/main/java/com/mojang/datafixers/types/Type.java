// Stand-in for DataFixerUpper (com.mojang.datafixers.types.Type): only what configapi calls.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
