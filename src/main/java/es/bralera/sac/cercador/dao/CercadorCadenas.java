/*
 * Normalizes free text for word searches and compares word sets. prepararCadena upper-cases the
 * text, rewrites HTML entities, turns punctuation and whitespace into the comma SEPARADOR, strips
 * accents and optionally drops stopwords. The split methods then cut the result on commas, and
 * getNumberWordsFind counts how many words of a list appear in a table. The constant SEPARADOR is
 * the only shared state, so every step must keep producing commas for the splitters to work.
 */
package es.bralera.sac.cercador.dao;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

public class CercadorCadenas {

    /**
     * Used both as a literal replacement character and, through split, as a regular expression. A
     * comma has no regex meaning, but changing it to '.' or '|' would change how strings split.
     */
    public final char SEPARADOR = ',';

    /**
     * Obtener un Array con las cadenas separadas del optional
     */
    public ArrayList getArrayListFromString (String cadena)
    {
    ArrayList lista = new ArrayList();
    String txseparador = "" + SEPARADOR;

    // A null argument throws NullPointerException at the length check; an empty one returns an
    // empty list.
    if (cadena.length() > 0)
    {
    // split drops trailing empty pieces but keeps leading and inner ones, hence the filter below:
    // ",ANTE,,BAJO," splits into ["", ANTE, "", BAJO] and yields [ANTE, BAJO].
    String listastringcadenas[]= cadena.split(txseparador);

    for (int i=0 ; i < listastringcadenas.length ; i++)
      {
        if (listastringcadenas[i].length() > 0)
            {
            lista.add(listastringcadenas[i]);
            }
      }

    return lista;
    }
    else
    {
        return lista;
    }
    }

    /**
     * Obtener una Hashtaable con las cadenas separadas del optional
     */
    public Hashtable getHashtableFromString (String cadena)
    {
    Hashtable listahash = new Hashtable();
    String txseparador = "" + SEPARADOR;

    if (cadena.length() > 0)
    {
    String listastringcadenas[]= cadena.split(txseparador);

    for (int i=0 ; i < listastringcadenas.length ; i++)
      {
        if (listastringcadenas[i].length() > 0)
            {
            // Each word is both key and value, so the table acts as a set and repeated words
            // collapse into one entry.
            listahash.put(listastringcadenas[i], listastringcadenas[i] );
            }
      }
    return listahash;
    }
    else
    {
    return listahash;
    }
    }

   /**
    * Se realiza la preparacion de la cadena para la busqueda.
    *
    * Pasos
    * 1- Convertir todo a mayusculas
    * 2- Html
    * 3- Separador
    * 4- Acentos
    * 5- Preposiciones
    */

     public String prepararCadena(String cadena, String idioma, boolean netpreposiciones )
     {
        String txcadena = "";
        // Empty input returns "" and null input throws at length(). Upper-casing runs first
        // because the HTML patterns and the accent map below list only upper-case forms.
        if (cadena.length() > 0)
        {
        // PASO 1 : MAYUSCULAS
         txcadena = prepararAUpper (cadena);
        // PASO 2 : HTML, before the separators turn each entity's ';' into SEPARADOR
        txcadena = prepararHtml (txcadena);
        // PASO 3 : SEPARADORES
         txcadena = prepararSeparadores (txcadena);
        // PASO 4 : ACENTOS
         txcadena = prepararAcentos (txcadena);
        // PASo 5 : PREPOSICIONES
         if (netpreposiciones) txcadena = prepararPreposiciones (txcadena, idioma);
        }
         // Example with idioma "es" and netpreposiciones true: "La casa de Pedro" becomes "LA CASA
         // DE PEDRO", then "LA,CASA,DE,PEDRO", then ",CASA,PEDRO,". The outer commas give empty
         // pieces that the splitters discard.
         return txcadena;
     }


    /**
     * Preparar cadena eliminando cadenas Html
     */
    private String prepararHtml ( String cadena)
    {
    String txcadena = cadena;

        // Se eliminan codigos ASCII HTML
        txcadena=txcadena.replaceAll("&IQUEST;", ";");
        // Entities standing for punctuation or spaces become ';', which the separator step turns
        // into commas. Entities for accented vowels become the plain letter, while the U-diaeresis
        // and N-tilde entities keep their letter.
        txcadena=txcadena.replaceAll("&COPY;", ";");
        txcadena=txcadena.replaceAll("&REG;", ";");
        txcadena=txcadena.replaceAll("&RAQUO;", ";");
        txcadena=txcadena.replaceAll("&NBSP;", ";");
        txcadena=txcadena.replaceAll("&LT;", ";");
        txcadena=txcadena.replaceAll("&GT;", ";");
        txcadena=txcadena.replaceAll("&UUML;", "\u00dc");
        txcadena=txcadena.replaceAll("&NTILDE;", "\u00d1");
        txcadena=txcadena.replaceAll("&AACUTE;", "A");
        txcadena=txcadena.replaceAll("&EACUTE;", "E");
        txcadena=txcadena.replaceAll("&IACUTE;", "I");
        txcadena=txcadena.replaceAll("&OACUTE;", "O");
        txcadena=txcadena.replaceAll("&UACUTE;", "U");
        txcadena=txcadena.replaceAll("&AGRAVE;", "A");
        txcadena=txcadena.replaceAll("&EGRAVE;", "E");
        txcadena=txcadena.replaceAll("&IGRAVE;", "I");
        txcadena=txcadena.replaceAll("&OGRAVE;", "O");
        txcadena=txcadena.replaceAll("&UGRAVE;", "U");

    return txcadena;
    }
    /**
     * Preparar Separadores espacio blanco
     */
    private String prepararSeparadores ( String cadena)
    {
    // String.replace(char,char) replaces every occurrence literally. Commas already in the text
    // stay as separators, and characters not listed, such as '-' or '"', stay inside words.
    String txcadena = cadena;

        // Se cambian todos los separadores por comas
        txcadena = reemplazarCaracter(txcadena,' ',SEPARADOR);
        txcadena = reemplazarCaracter(txcadena,';',SEPARADOR);
        txcadena = reemplazarCaracter(txcadena,'.',SEPARADOR);
        txcadena = reemplazarCaracter(txcadena,':',SEPARADOR);
        txcadena = reemplazarCaracter(txcadena,'\t',SEPARADOR);
        txcadena = reemplazarCaracter(txcadena,'\r',SEPARADOR);
        txcadena = reemplazarCaracter(txcadena,'\n',SEPARADOR);
        txcadena = reemplazarCaracter(txcadena,'\'',SEPARADOR);
        txcadena = reemplazarCaracter(txcadena,'+',SEPARADOR);
        txcadena = reemplazarCaracter(txcadena,'/',SEPARADOR);
        txcadena = reemplazarCaracter(txcadena,'\\',SEPARADOR);
        txcadena = reemplazarCaracter(txcadena,'%',SEPARADOR);
        txcadena = reemplazarCaracter(txcadena,'<',SEPARADOR);
        txcadena = reemplazarCaracter(txcadena,'(',SEPARADOR);
        txcadena = reemplazarCaracter(txcadena,')',SEPARADOR);
        txcadena = reemplazarCaracter(txcadena,'}',SEPARADOR);
        txcadena = reemplazarCaracter(txcadena,'{',SEPARADOR);
        txcadena = reemplazarCaracter(txcadena,'[',SEPARADOR);
        txcadena = reemplazarCaracter(txcadena,']',SEPARADOR);
        txcadena = reemplazarCaracter(txcadena,'\ufffd',SEPARADOR);
        txcadena = reemplazarCaracter(txcadena,'?',SEPARADOR);
        txcadena = reemplazarCaracter(txcadena,'>',SEPARADOR);
        // Runs after the line that turned this same target character into a separator, so the
        // characters it produces from backticks survive in the output.
        txcadena = reemplazarCaracter(txcadena,'`','\ufffd');

    return txcadena;
    }


    /**
     * Preparar Preposiciones
     */
    private String prepararPreposiciones ( String cadena, String idioma)
    {
   String txseparador = ""+SEPARADOR;
   // Wrapping the text in separators lets the first and last words match the ",WORD," pattern like
   // any inner word.
   String retorno = txseparador+cadena+txseparador;
   String cadenaareemplazar = "";

      String PrepoExcluidas = "ANTE,BAJO,CABE,CON,CONTRA,DE,DESDE,EN,ENTRE,";
      PrepoExcluidas = PrepoExcluidas+"HACIA,HASTA,PARA,POR,SEGUN,SIN,SO,SOBRE,TRAS,QUE,COMO,PORQUE,TALVEZ,QUIZAS,NI,SI,NO,EL,LA,LO,";
      PrepoExcluidas = PrepoExcluidas+"LOS,LAS,MAS,PERO,PUES,LE,DEL,AL,DEL,";
      PrepoExcluidas = PrepoExcluidas+"MEDIANTE,AUN,UN,DOS,TRES,CUATRO,CINCO,SEIS,SIETE,";
      PrepoExcluidas = PrepoExcluidas+"OCHO,NUEVE,DIEZ,PRIMER,SEGUNDO,TERCERO,CUARTO,QUINTO,SE,ES";

      String PrepoExcluidas_ca = "ABANS,BAIX,AMB,CONTRA,DE,DESDE,EN,ENTRE,";
      PrepoExcluidas_ca = PrepoExcluidas_ca+"FINS,PER,POR,D',ELS,LES,EL,LA,L',S',ES,SA";

      ArrayList listapreposiciones= new ArrayList();

      // Only "ca" selects the second list; any other value uses the first, and a null idioma
      // throws NullPointerException.
      if (idioma.equals("ca"))
        listapreposiciones= getArrayListFromString(PrepoExcluidas_ca);
      else
        listapreposiciones= getArrayListFromString(PrepoExcluidas);

       Iterator it=listapreposiciones.iterator();
       while(it.hasNext())
        {
          cadenaareemplazar = txseparador + it.next() + txseparador;
          // Each entry becomes a regex for replaceAll, and its letters and apostrophes match
          // literally. A match together with its two commas collapses to one comma, so the
          // neighbouring words stay separated.
          retorno=reemplazarCadena (retorno, cadenaareemplazar, txseparador);
        }

     return retorno;
    }

   /**
     * Preparar Reemplazo de caracteres con acentos
     */
    private String prepararAcentos ( String cadena)
    {
    String txcadena = cadena;
        // Only upper-case grave and acute vowels are mapped, which is enough because
        // prepararCadena upper-cases first. Letters with a diaeresis or tilde are left as they
        // are.
        txcadena= reemplazarCaracter(txcadena,'\u00c0','A');
        txcadena= reemplazarCaracter(txcadena,'\u00c1','A');
        txcadena= reemplazarCaracter(txcadena,'\u00c8','E');
        txcadena= reemplazarCaracter(txcadena,'\u00c9','E');
        txcadena= reemplazarCaracter(txcadena,'\u00cc','I');
        txcadena= reemplazarCaracter(txcadena,'\u00cd','I');
        txcadena= reemplazarCaracter(txcadena,'\u00d2','O');
        txcadena= reemplazarCaracter(txcadena,'\u00d3','O');
        txcadena= reemplazarCaracter(txcadena,'\u00d9','U');
        txcadena= reemplazarCaracter(txcadena,'\u00da','U');
    return txcadena;
    }

    /**
     * Mayusculas
     */
     private String prepararAUpper  ( String cadena)
     {
        // toUpperCase without an argument follows the default locale, so results can differ under
        // locales with special casing rules.
        return cadena.toUpperCase();
    }

   /**
     * reemplazar cadena
     */
    private String reemplazarCadena (String cadenaorigen, String cadenaasubs, String cadenapor)
    {
        String retorno = cadenaorigen;

        // replaceAll reads the first argument as a regex and the second as a replacement string in
        // which '$' and '\' are special.
        retorno = retorno.replaceAll(cadenaasubs,cadenapor);
        
        return retorno;
    }

   /**
     * reemplazar caracter
     */
    private String reemplazarCaracter (String cadenaorigen, char oldcar, char newcar)
    {
        return cadenaorigen.replace(oldcar, newcar);
    }

    /**
     * Counts each element of lista that is a key in hash, so duplicates count every time. For
     * example, [CASA, PEDRO, CASA] against a table holding CASA gives 2, and an empty list gives
     * 0.
     */
    public int getNumberWordsFind (ArrayList lista, Hashtable hash)
    {
        int retorno = 0;

        if (lista.size() > 0)
        {
            Iterator it=lista.iterator();
            while(it.hasNext())
            {
                String txcadena= "" + it.next();

                if (txcadena.length() > 0)
                if (hash.containsKey(txcadena))
                {
                retorno ++;
                }
            }
        return  retorno;
        }
        else
        {
        return retorno;
        }

    }


}
