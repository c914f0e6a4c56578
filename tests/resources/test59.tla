---- MODULE test59 ----
EXTENDS Naturals
VARIABLE s

Init == s = {}
Next == \E e \in 1..4 : s' = {e}
====
