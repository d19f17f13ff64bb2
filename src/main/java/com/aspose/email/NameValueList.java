/*
 * Named list with a settable title that stores name, value and parameter triples as ParamEntry
 * copies, and hands out the internal list itself rather than a copy.
 */
package com.aspose.email;

import java.util.ArrayList;

class NameValueList
{
    private ArrayList entries = new ArrayList();
    private String name;
    private String title;

    private NameValueList()
    {
        
    }
    
    NameValueList(String value)
    {
        this();
        name = value;
    }

    public String getName()
    {
        return name;
    }

    void setTitle(String value)
    {
        title = value;
    }

    void addEntry(String value, String value2, String value3)
    {
        ParamEntry p = new ParamEntry();
        p.name = value;
        p.value = value2;
        p.parameter = value3;
        
        // The copy is stored, so the list holds its own ParamEntry instance.
        entries.add(p.copy());
    }

    ArrayList getEntries()
    {
        return entries;
    }
}
