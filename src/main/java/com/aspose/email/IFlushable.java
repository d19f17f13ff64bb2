/*
 * Declares a single no-argument flush operation for implementing types.
 */
package com.aspose.email;

interface IFlushable
{
    void flush();
}
