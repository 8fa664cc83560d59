/*
 * Empty base type shared by NewsController and QuestionController, with no state or behavior.
 */
package com.pelvera.shangwuyb.manager.objectbox;

public class ObjectBoxController {
}
