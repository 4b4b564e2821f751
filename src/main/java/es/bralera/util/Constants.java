package es.bralera.util;

import java.util.Arrays;
import java.util.List;

public class Constants {

    // Same order as the column suffixes {"", "_es", "_en", "_fr", "_de"} of the DAOs.
    private static final List IDIOMES = Arrays.asList(new String[] {"ca", "es", "en", "fr", "de"});

    /**
     * Index of a language code; unknown or null codes give 0 (ca).
     */
    public static int idioma(String lang) {
        int i = IDIOMES.indexOf(lang);
        return i < 0 ? 0 : i;
    }
}
