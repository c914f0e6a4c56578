/*
 * Supplies the loader through which a language builds its runtimes.
 */
package plug.core;

public interface ILanguageModule {
    ILanguageLoader getLoader();
}
