/*
 * Abstract base that joins two library interfaces and declares no members.
 */
package logging2;

public abstract class ViewModelComponentBase implements bo.d_2.b_2, eo.a_2 {}
