/*
 * Integer codes 0 to 3 for the four kinds of job posting.
 */
package app.elab.definitions;

public class JobType {
    public static final int JobSeeker = 0;
    public static final int JobOpportunity = 1;
    public static final int TechnicalAssistant = 2;
    public static final int NeedTechnicalAssistant = 3;
}
