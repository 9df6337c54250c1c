/*
 * Immutable value for a rule: id, name, enabled flag, priority, condition and action JSON strings,
 * and creation and update times in milliseconds. copy$default builds an altered copy. equals,
 * hashCode and toString each cover all eight fields in declaration order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class Rule {

   public final long id;
   public final String name;
   public final boolean enabled;
   public final int priority;
   public final String conditionJson;
   public final String actionJson;
   public final long createdAtMs;
   public final long updatedAtMs;

   public Rule(long id, String name, boolean enabled, int priority, String conditionJson, String actionJson, long createdAtMs, long updatedAtMs) {
      this.id = id;
      this.name = name;
      this.enabled = enabled;
      this.priority = priority;
      this.conditionJson = conditionJson;
      this.actionJson = actionJson;
      this.createdAtMs = createdAtMs;
      this.updatedAtMs = updatedAtMs;
   }

   // Bits of mask pick which fields are taken from rule instead of the arguments; updatedAtMs is always the argument.
   public static Rule copy$default(Rule rule, String name, boolean enabled, String conditionJson, String actionJson, long updatedAtMs, int mask) {
      // id, priority and createdAtMs are always carried over from rule, and only bits 2, 4, 16 and
      // 32 are tested. For example, mask 6 keeps rule's name and enabled but takes conditionJson,
      // actionJson and updatedAtMs from the arguments.
      long id = rule.id;

      String newName = name;
      if((mask & 2) != 0) {
         newName = rule.name;
      }

      boolean newEnabled = enabled;
      if((mask & 4) != 0) {
         newEnabled = rule.enabled;
      }

      int priority = rule.priority;

      String newConditionJson = conditionJson;
      if((mask & 16) != 0) {
         newConditionJson = rule.conditionJson;
      }

      String newActionJson = actionJson;
      if((mask & 32) != 0) {
         newActionJson = rule.actionJson;
      }

      long createdAtMs = rule.createdAtMs;

      return new Rule(id, newName, newEnabled, priority, newConditionJson, newActionJson, createdAtMs, updatedAtMs);
   }

   @Override
   public boolean equals(Object rule) {
      // Compares field by field and returns false at the first difference; strings go through
      // Intrinsics.areEqual, which treats two nulls as equal.
      if(this == rule) {
         return true;
      } else if(!(rule instanceof Rule)) {
         return false;
      } else {
         Rule other = (Rule)rule;
         if(this.id != other.id) {
            return false;
         } else if(!Intrinsics.areEqual(this.name, other.name)) {
            return false;
         } else if(this.enabled != other.enabled) {
            return false;
         } else if(this.priority != other.priority) {
            return false;
         } else if(!Intrinsics.areEqual(this.conditionJson, other.conditionJson)) {
            return false;
         } else if(!Intrinsics.areEqual(this.actionJson, other.actionJson)) {
            return false;
         } else if(this.createdAtMs != other.createdAtMs) {
            return false;
         } else {
            return this.updatedAtMs == other.updatedAtMs;
         }
      }
   }

   @Override
   public int hashCode() {
      // Folds each field in with a multiplier of 31, in the same order that equals checks them, so
      // equal rules hash equally. The three strings are hashed by calling hashCode directly, so a
      // null name, conditionJson or actionJson throws NullPointerException here.
      int idHash = Long.hashCode(this.id) * 31;
      int enabledHash = (Boolean.hashCode(this.enabled) + (this.name.hashCode() + idHash) * 31) * 31;
      int priorityHash = (Integer.hashCode(this.priority) + enabledHash) * 31;
      int conditionHash = (this.conditionJson.hashCode() + priorityHash) * 31;
      int actionHash = (this.actionJson.hashCode() + conditionHash) * 31;
      int createdHash = (Long.hashCode(this.createdAtMs) + actionHash) * 31;
      return Long.hashCode(this.updatedAtMs) + createdHash;
   }

   @Override
   public String toString() {
      // Produces text such as Rule(id=1, name=..., enabled=true, ...) with the fields in
      // declaration order; strings are appended as they are, without quoting.
      StringBuilder builder = new StringBuilder();
      builder.append("Rule(id=");
      builder.append(this.id);
      builder.append(", name=");
      builder.append(this.name);
      builder.append(", enabled=");
      builder.append(this.enabled);
      builder.append(", priority=");
      builder.append(this.priority);
      builder.append(", conditionJson=");
      builder.append(this.conditionJson);
      builder.append(", actionJson=");
      builder.append(this.actionJson);
      builder.append(", createdAtMs=");
      builder.append(this.createdAtMs);
      builder.append(", updatedAtMs=");
      builder.append(this.updatedAtMs);
      builder.append(")");
      return builder.toString();
   }
}
