/*
 * Turns a specification's file name into a runtime that explores it.
 */
package plug.core;

public interface ILanguageLoader {
    ILanguageRuntime getRuntime(String fileName);
}
