/*
 * Advertisement item that reuses every Content field and adds none of its own.
 */
package app.elab.model;

public class AdsModel extends Content {
}
