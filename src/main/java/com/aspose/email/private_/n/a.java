/*
 * A HashMap whose String keys go through H.a with b.d on every put, get, remove and containsKey,
 * so a lookup finds an entry when both keys give the same result from that call. The overridden
 * Map methods delegate to the typed a and b methods, which do the key handling and cast results to
 * String.
 */
package com.aspose.email.private_.n;

import com.aspose.email.ms.System.H;
import com.aspose.email.ms.System.NotImplementedException;
import com.aspose.email.private_.d.b;

import java.util.HashMap;
import java.util.Map;

public class a extends HashMap {
    private String a(String key)
    {
        return H.a(key, b.d);
    }

    public String a(Object key)
    {
        if (key instanceof String)
            key = a((String)key);
        return (String)super.remove(key);
    }

    public String b(Object key) {
        if (key instanceof String)
            key = a((String)key);
        return (String)super.get(key);
    }

    public String b(String key, String value) {
        return (String)super.put(a(key), value);
    }

    @Override
    public boolean containsKey(Object key)
    {
        // A non-String key gives false here, even though get and remove pass such keys to the map
        // unchanged.
        return key instanceof String && super.containsKey(a((String)key));
    }

    @Override
    public Object get(Object key)
    {
        return b(key);
    }

    @Override
    public Object put(Object key, Object value)
    {
        // Both casts throw ClassCastException for a non-String key or value.
        return b((String)key, (String)value);
    }

    @Override
    public void putAll(Map map)
    {
        // Entries must go in one at a time through put so that each key is passed through
        // a(String).
        throw new NotImplementedException();
    }

    @Override
    public Object remove(Object key)
    {
        return a(key);
    }
}
