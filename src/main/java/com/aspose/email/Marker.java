/*
 * Empty interface with no members, so implementing it adds no behaviour.
 */
package com.aspose.email;

interface Marker
{
}
