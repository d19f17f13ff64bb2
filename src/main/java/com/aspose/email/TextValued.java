package com.aspose.email;

/**
 * Marks a property that keeps its value as plain text, given by NamedBase.getText.
 */
interface TextValued
{
}
