// Stands in for Lancet's me.ele.lancet.base.Scope (Lancet is not served by Maven Central): the
// hook scopes its annotations name. Without Lancet's build-time weaver nothing is woven.
package me.ele.lancet.base;

public enum Scope {
    SELF, DIRECT, ALL, LEAF, ALL_CHILDREN
}
