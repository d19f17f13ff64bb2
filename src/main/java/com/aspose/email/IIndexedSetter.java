/*
 * Declares a single setter storing an object at an integer index.
 */
package com.aspose.email;

interface IIndexedSetter
{
    void setAt(int longValue, Object x);
}
