package com.aspose.email;

/**
 * What a BitArrayConverter belongs to: the object whose bytes it holds bit by bit, given back by
 * BitArrayConverter.getOwner. Nothing is asked of an owner.
 */
interface BitArrayOwner
{
}
