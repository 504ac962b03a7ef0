/*
 * Holds one test name with an integer answer speed id.
 */
package app.elab.model.laboratory;

public class LaboratoryTestModel {
    public String name;
    public int answerSpeedId;
}
