/*
 * Declares one accessor returning a preferred text CodePage.
 */
package com.aspose.email;

import com.aspose.email.private_.text.CodePage;

interface IPreferredEncodingProvider
{
    CodePage getPreferredTextEncodingInternal();
}
