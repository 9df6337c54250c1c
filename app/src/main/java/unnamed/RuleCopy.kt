package unnamed

/** Rule is a Java class: this is the data-class copy that the rule editor calls. */
fun Rule.copy(name: String, conditionJson: String, actionJson: String, updatedAt: Long): Rule =
    Rule.`copy$default`(this, name, false, conditionJson, actionJson, updatedAt, 4)
