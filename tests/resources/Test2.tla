---- MODULE Test2 ----
EXTENDS Naturals
VARIABLE x

Init == x = 0
Next == x < 4 /\ x' = x + 1
====
