/*
 * Slider entry that uses the Content fields unchanged.
 */
package app.elab.model;

public class SliderDetail extends Content{
}
