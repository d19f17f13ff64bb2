package com.dalremex.kleosandroid.kleos.utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The office domain extensions the login offers, in the order of the login's extension list
 * (R.array.domains): the Spanish one at 3 and the Polish one at 7 come with a licence disclaimer.
 */
public class LocaleManager {

    public static final List<String> EXTENSIONS =
            Collections.unmodifiableList(Arrays.asList("it", "fr", "be", "es", "nl", "cz", "sk", "pl"));

    /**
     * The extension of the device's country if there is one, else the first.
     */
    public static String getDefaultExtension() {
        String country = Locale.getDefault().getCountry().toLowerCase(Locale.ROOT);
        return EXTENSIONS.contains(country) ? country : EXTENSIONS.get(0);
    }
}
