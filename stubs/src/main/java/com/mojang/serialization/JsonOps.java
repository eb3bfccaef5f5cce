// Stand-in for DataFixerUpper's JsonOps (not served by any registry reached here). The stand-in codecs
// work on Gson JsonElements only, so this names that format and holds nothing else.
package com.mojang.serialization;

public final class JsonOps {
    public static final JsonOps INSTANCE = new JsonOps();

    private JsonOps() {
    }
}
