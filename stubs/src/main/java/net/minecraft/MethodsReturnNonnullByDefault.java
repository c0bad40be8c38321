// Stand-in for Minecraft's MethodsReturnNonnullByDefault: says the methods of a class return no null (read by tools only).
package net.minecraft;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface MethodsReturnNonnullByDefault {
}
